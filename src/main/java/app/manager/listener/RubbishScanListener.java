/*
 * Callbacks for the cache scan: once per app that has cache, then once with the group of all such
 * apps.
 */
package app.manager.listener;

import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;

/**
 * 应用垃圾扫描的回调: 每扫完一个应用一次, 全部扫完一次
 */
public interface RubbishScanListener {
    void onAppScanned(AppRubbishInfo appRubbishInfo);

    void onScanFinished(RubbishGroupData rubbishGroupData);
}
