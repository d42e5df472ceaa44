/*
 * Callbacks through which AssetCopyTask reports start, percent progress and overall success to its
 * host.
 */
package net.mibelix.guns.backpack;

public interface TasksListener {

     void onProgress(int progress);

     void onTaskStart();

     void onFinish(boolean copied);
}
