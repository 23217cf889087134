/*
 * Page starts are only written as an info log line: "page start: " followed by the page name.
 */
package com.pelnetro.netlinks.module.statistics;

import com.pelnetro.netlinks.utils.LogUtils;

public class StatisticsHelper {

    public static void onPageStart(String pageName) {
        LogUtils.info("page start: " + pageName);
    }
}
