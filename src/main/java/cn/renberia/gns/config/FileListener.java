/*
 * Callback contract that receives the file that changed.
 */
package cn.renberia.gns.config;

import java.io.File;

public interface FileListener {
    void fileChanged(File filepath);
}
