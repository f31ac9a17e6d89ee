/*
 * Shows the privacy policy, which is stored as an HTML string resource, in a text view under a
 * toolbar. The two color codes in the markup are first swapped for the current values of two color
 * resources, and the back arrow in the toolbar closes the screen.
 */
package words2.gui.android.activity.privacypolicy;

import app.browser.BrowserLauncher;

import app.graphics.ColorBlender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import words2.gui.android.R;
import words2.gui.android.view.ToolbarController;

public class PrivacyPolicyActivity extends AppCompatActivity {
  public static void start(Activity parentActivity) {
    final Intent intent = new Intent(parentActivity, PrivacyPolicyActivity.class);
    parentActivity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // BrowserLauncher is set up for this activity before the content is shown.
    BrowserLauncher.init(this);
    setContentView(R.layout.activity_privacy_policy);
    new ToolbarController(this, true, false);
    final TextView textView = findViewById(R.id.textView);
    // Each replaceAll turns one fixed hex code into the hex form of a color resource, so the
    // heading colors follow the app's resources. The result is then parsed in legacy HTML mode.
    textView.setText(HtmlCompat.fromHtml(
            getString(R.string.privacyPolicyText)
                    .replaceAll("#424242", "#" + ColorBlender.toHex(ContextCompat.getColor(this, R.color.privacy_policy_h2_text)))
                    .replaceAll("#212121", "#" + ColorBlender.toHex(ContextCompat.getColor(this, R.color.privacy_policy_h6_text))),
            HtmlCompat.FROM_HTML_MODE_LEGACY));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up button returns android.R.id.home, and it just finishes this activity.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
