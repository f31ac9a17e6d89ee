package game;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An ordered path of cells on a size x size board: a selection, a hint or a word's place. As a
 * string it is two digits per cell, column then row, in path order ("0001" is (0,0) then (0,1)).
 */
public class PatternSpec {
    private final int size;
    private final List<int[]> cells = new ArrayList<>();

    public PatternSpec(int size) {
        this.size = size;
    }

    public PatternSpec(int size, String coords) {
        this(size);
        for (int i = 0; i + 1 < coords.length(); i += 2) {
            add(coords.charAt(i) - '0', coords.charAt(i + 1) - '0');
        }
    }

    public boolean contains(int col, int row) {
        for (int[] cell : cells) {
            if (cell[0] == col && cell[1] == row) {
                return true;
            }
        }
        return false;
    }

    public void add(int col, int row) {
        cells.add(new int[]{col, row});
    }

    /**
     * Index 0 is the cell added last, 1 the one before it; null past the start.
     */
    public int[] cellAt(int i) {
        int index = cells.size() - 1 - i;
        return index >= 0 && index < cells.size() ? cells.get(index) : null;
    }

    public void removeLast() {
        if (!cells.isEmpty()) {
            cells.remove(cells.size() - 1);
        }
    }

    public void clear() {
        cells.clear();
    }

    /**
     * The word is submitted: the next touch starts a new path.
     */
    public void finish() {
        clear();
    }

    public int getLength() {
        return cells.size();
    }

    /**
     * Replaces the content of out with the cells, first letter first.
     */
    public void fillCells(List<int[]> out) {
        out.clear();
        out.addAll(cells);
    }

    /**
     * The first cell of the path, or {-1,-1} for an empty path.
     */
    public int[] getHintCell() {
        return cells.isEmpty() ? new int[]{-1, -1} : cells.get(0);
    }

    @Override
    public String toString() {
        StringBuilder coords = new StringBuilder();
        for (int[] cell : cells) {
            coords.append(cell[0]).append(cell[1]);
        }
        return coords.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PatternSpec && ((PatternSpec) other).size == size
                && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, toString());
    }
}
