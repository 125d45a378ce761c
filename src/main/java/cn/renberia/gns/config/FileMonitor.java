/*
 * Polls the registered files' last-modified times on a daemon Timer thread that the constructor
 * starts, first after one interval and then every interval. It calls every listener for each file
 * whose time differs from the last one seen. Files and listeners sit in concurrent collections, so
 * they can be added while the timer thread walks them.
 */
package cn.renberia.gns.config;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks the files' last-modified times every interval on a daemon timer, started at
 * construction, and tells every listener of each file that changed.
 */
public class FileMonitor {

    private final Map<File, Long> files = new ConcurrentHashMap<File, Long>();

    private final List<FileListener> listeners = new CopyOnWriteArrayList<FileListener>();

    public FileMonitor(long intervalMillis) {
        Timer timer = new Timer("gns-config-monitor", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkFiles();
            }
        }, intervalMillis, intervalMillis);
    }

    public void addFile(File file) {
        // The time at registration is the baseline, so only later changes fire. File.lastModified
        // gives 0 for a missing file, so deleting or recreating the file also counts as a change.
        files.put(file, file.lastModified());
    }

    public void addListener(FileListener listener) {
        listeners.add(listener);
    }

    private void checkFiles() {
        for (Map.Entry<File, Long> entry : files.entrySet()) {
            File file = entry.getKey();
            long modified = file.lastModified();
            // Any difference counts, even a time that moves backwards. The stored value is updated
            // before listeners run, so one change is reported once.
            if (modified != entry.getValue()) {
                entry.setValue(modified);
                for (FileListener listener : listeners) {
                    listener.fileChanged(file);
                }
            }
        }
    }
}
