/*
 * On a change, logs the file and reloads it in ConfigUtil by bare file name, which also empties
 * ConfigUtil's whole value cache.
 */
package cn.renberia.gns.config;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GNSConfigFileListener implements FileListener
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GNSConfigFileListener.class);

    public GNSConfigFileListener() {
    }

    @Override
    public void fileChanged(File file) {
        LOGGER.info("Reload GNS config file:" + file);
        ConfigUtil.reloadProperties(file.getName());
    }
}
