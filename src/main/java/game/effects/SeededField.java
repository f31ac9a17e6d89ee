/*
 * Field controller whose board has every tile set from the seed. createBoard appends min(9, seed)
 * gridSize² times to form the tile string.
 */
package game.effects;

import game.Board;
import lombok.Getter;
import lombok.experimental.Accessors;
import words2.gui.android.view.DefaultFieldController;

@Accessors(prefix = "_") @Getter
public class SeededField extends DefaultFieldController {

    private final long _seed;

    public SeededField(int size, long seed) {
        super(createBoard(size, seed));
        _seed = seed;
    }

    static Board createBoard(int gridSize, long seed) {
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < gridSize * gridSize; i++) {
            // Seeds above 9 are capped, so seed 12 writes 9 for each tile.
            tiles.append(Math.min(9, seed));
        }
        return new Board(gridSize, tiles.toString());
    }

}
