package media;

public class PositionHolder {
    public int index, position;

    public PositionHolder(int index, int position) {
        this.index = index;
        this.position = position;
    }
}
