/*
 * Fragment base that tracks visibility through outside calls to setVisibleHint, not through the
 * fragment lifecycle, and tells subclasses whether each show is the first. The firstShow flag is
 * written to the saved-state bundle and read back in onCreate, so a recreated fragment does not
 * report a first show again.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BaseActivityFragment<T extends Activity> extends Fragment {
    private boolean firstShow = true;
    private boolean visible = false;

    /**
     * Matches an attached fragment by exact class, so subclasses of cls are not found. Otherwise
     * it builds a new instance through the no-argument constructor without adding it to the
     * manager, and rethrows reflection failures unchecked.
     */
    public static <T extends Fragment> T findOrCreate(FragmentManager fragmentManager, Class<T> cls) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getClass().equals(cls)) {
                return (T) fragment;
            }
        }
        try {
            return cls.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    // Persists the first-show flag across recreation.
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("firstShow", this.firstShow);
    }

    public T getTypedActivity() {
        return (T) getActivity();
    }

    protected boolean isVisibleHint() {
        return this.visible;
    }

    protected void onHidden() {
    }

    /**
     * Runs on every show: the hook gets true only once and false on every later show.
     */
    final void onFirstShow() {
        onFirstShown(this.firstShow);
        this.firstShow = false;
    }

    protected void onFirstShown(boolean first) {
    }

    public void setVisibleHint(boolean visible) {
        this.visible = visible;
        if (visible) {
            onFirstShow();
        } else {
            onHidden();
        }
    }

    // Restores the first-show flag saved in onSaveInstanceState.
    @Override
    public void onCreate(Bundle bundle) {
        if (bundle != null) {
            this.firstShow = bundle.getBoolean("firstShow");
        }
        super.onCreate(bundle);
    }
}
