/*
 * Stand-in for LineConfig of the android-pickers library (cn.addapp.pickers, not served by Maven
 * Central): whether the picker draws divider lines around the selected row.
 */
package cn.addapp.pickers.common;

public class LineConfig {

    private boolean visible = true;

    public LineConfig() {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
