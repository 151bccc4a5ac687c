package cn.selnevik.m;

/**
 * Reply of adding or deleting an activity or a moment: data is true when it was done.
 */
public class AddActResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
