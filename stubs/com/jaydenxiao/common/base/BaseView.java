// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): what every view shows.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
