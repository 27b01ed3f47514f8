// Stand-in for the host app's common library: the page handed to the web view screens.
package com.ejiupi2.common.model;

import java.io.Serializable;

/**
 * A web page to show: its address, title and the screen that asked for it.
 */
public class WebModel implements Serializable {

    private String url;
    private String title;
    private String source;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
