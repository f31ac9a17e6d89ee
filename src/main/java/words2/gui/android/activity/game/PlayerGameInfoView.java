/*
 * Shows one player's nickname, score and a progress bar inside a row inflated from a layout. bind
 * relies on the child views cached in onFinishInflate, so it can only run after inflation, and it
 * resets the bar to the given maximum before any score is shown. Later score changes all go
 * through showPoints, either from updateScoreAt, which replays the player's moves up to a game
 * time, or from setGamePlay, which shows the final score.
 */
package words2.gui.android.activity.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class PlayerGameInfoView extends RelativeLayout{

    private PlayerGameProgressView progressView;
    private TextView nameView;
    private TextView pointsView;
    private GamePlayDto gamePlay;
    /**
     * Last value passed to showPoints, which lets updateScoreAt skip updates that change nothing.
     */
    private int shownPoints;

    public PlayerGameInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean hasGamePlay() {
        return (gamePlay != null);
    }

    public void bind(int maxPoints, GamePlayDto gamePlay, int colourProgress, int colourName, int colourRemain, boolean withAnimation){
        this.gamePlay = gamePlay;
        this.progressView.reset(maxPoints, colourProgress, colourRemain);
        this.nameView.setTextColor(colourName);
        this.pointsView.setTextColor(colourName);

        refreshName();

        // при withAnimation сразу показываем уже набранные очки, иначе ноль
        if(withAnimation){
            // Neither branch animates, so the bar jumps straight to the chosen value.
            showPoints(gamePlay.score, false);
        }
        else{
            showPoints(0, false);
        }
    }

    /**
     * Выставляет количество очков. Показывает число очков, изменяет прогресс.
     */
    public void showPoints(final int points, boolean animate){
        shownPoints = points;
        this.progressView.setValue(points, animate);
        this.pointsView.setText(String.valueOf(points));
    }

    /**
     * Показывает очки, набранные игроком к указанному моменту игры.
     */
    void updateScoreAt(long timeMs, boolean withAnimation){
        if(!hasGamePlay()){
            return;
        }
        // Moves store their time in tenths of a second, so 12345 ms becomes 123, and every move at
        // tenth 123 or earlier is added.
        final int tenthSeconds = (int)(timeMs / 100L);
        final GamePlayMovesDto moves = gamePlay.moves;
        int points = 0;
        if(moves != null){
            for(GamePlayMovesDto.GamePlayMoveDto move : moves.items){
                if(move.tenthSeconds <= tenthSeconds){
                    points += move.score;
                }
            }
        }
        // Calling showPoints only on a change keeps a repeated call with the same time from
        // restarting the bar's animation.
        if(shownPoints != points){
            showPoints(points, withAnimation);
        }
    }

    /**
     * Показывает ник игрока; без данных игры - ник текущего пользователя.
     */
    void refreshName(){
        final String nick = hasGamePlay() ? gamePlay.user.name : Words2Application.getPreferences().getUserName();
        this.nameView.setText(nick);
    }

    @SuppressWarnings("WeakerAccess")
    public GamePlayDto getGamePlay() {
        return this.gamePlay;
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        // The children are added to this layout itself, so the lookups below search the inflated
        // row.
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_player, this);

        // кэшируем
        this.progressView = this.findViewById(R.id.player_progress);
        this.nameView = this.findViewById(R.id.player_name);
        this.pointsView = this.findViewById(R.id.player_points);
    }

    @SuppressWarnings("WeakerAccess")
    public void setGamePlay(GamePlayDto gamePlay) {
        this.gamePlay = gamePlay;
        // Animates the bar from its current fraction to the final score.
        showPoints(gamePlay.score, true);
    }
}
