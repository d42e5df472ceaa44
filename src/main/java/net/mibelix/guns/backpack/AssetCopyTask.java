/*
 * Copies a tree of bundled assets to external storage on a background thread, reporting start,
 * per-file percent progress and a final success flag to the hosting Context, which must implement
 * TasksListener. doInBackground walks the given asset path recursively through copyAssetTree, and
 * leaves (paths that list no children) go to copyFile, which writes them under baseDir and
 * publishes progress. The failed flag is set by any copy exception and shared across all files,
 * and it decides the result passed to onFinish.
 */
package net.mibelix.guns.backpack;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopyTask extends AsyncTask<String, Integer, Void> {

    private TasksListener listener;
    private Context context;
    /**
     * Root of external storage with a trailing slash; asset paths are appended directly, so
     * "download/a.txt" lands at that root plus "download/a.txt".
     */
    static final String baseDir = Environment.getExternalStorageDirectory() + "/";
    /**
     * Length of the file currently being copied, overwritten per file, so progress is a percentage
     * of one file, not of the whole tree.
     */
    private int fileSize;
    private boolean failed;

    public AssetCopyTask(Context context){
        super();
        try {
            // Fails at construction if the context cannot receive the task callbacks.
            listener = (TasksListener) context;
        } catch( ClassCastException e ) {
            throw new ClassCastException(context.toString() + " must implement TasksListener");
        }
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onTaskStart();
    }

    @Override
    protected Void doInBackground(String... args) {
        copyAssetTree(args[0]);
        return null;
    }

    private void copyAssetTree(String path){
        AssetManager assetManager= context.getAssets();
        try {
            // If listing throws, the catch at the end swallows it without setting failed, so that
            // subtree is skipped without any report.
            String[] assets = assetManager.list(path);
            // An empty listing marks a file to copy.
            if(assets.length == 0){
                copyFile(path);
            }

            else {
                String fullPath = baseDir + path;
                File dir = new File(fullPath);
                if(!dir.exists()){
                    // Subtrees whose path starts with images, sounds or webkit are neither created
                    // here nor descended into below.
                    if(!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit")) {
                        dir.mkdirs();
                    }
                }
                for (int i = 0; i < assets.length; ++i) {
                    String prefix;
                    // At the root the empty path gets no separator, so children are named "a"
                    // rather than "/a".
                    if (path.equals("")) prefix = "";
                    else prefix = path + "/";

                    if(!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit")) {
                        copyAssetTree(prefix + assets[i]);
                    }
                }
            }
        } catch (IOException ex) {  }
    }

    private void copyFile(String filename) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            Log.e("DATA", "try");
            in = assetManager.open(filename);
            fileSize = in.available();
            String newFileName = null;

            // .jpg suffix is stripped from the target file name
            if(filename.endsWith(".jpg")) newFileName = baseDir + filename.substring(0, filename.length()-4);
            else newFileName = baseDir + filename;

            out = new FileOutputStream(newFileName);
            byte[] buffer = new byte[1024];
            int read;
            long total = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                // Percent of the current file only: after 1024 of 4096 bytes this publishes 25,
                // and it restarts from low values for the next file.
                publishProgress((int) (total * 100 / fileSize));
            }
            in.close();

            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("DATA", e.toString());
            // Marks the whole run failed, but the walk in copyAssetTree still goes on with the
            // remaining files.
            failed = true;
        } finally {
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (IOException e) { }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    /**
     * Runs on the main thread through onProgressUpdate and forwards only the first value.
     */
    protected void updateProgress(Integer... values){
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFinished(aVoid);
    }

    protected void onFinished(Void aVoid){
        super.onPostExecute(aVoid);
        // Reports success unless any single file copy failed.
        listener.onFinish(!failed);
    }
}
