/*
 * Keeps one lazily created instance whose public mainActivity field lets JSBridge reach the
 * running activity.
 */
package xmtj;

public class GameSdkManager {
    private static GameSdkManager ins;
    public MainActivity mainActivity;

    /**
     * Created on first call, as AdUtils is. mainActivity is set by MainActivity when it is created.
     */
    public static GameSdkManager getInstance() {
        if (ins == null) {
            ins = new GameSdkManager();
        }
        return ins;
    }
}
