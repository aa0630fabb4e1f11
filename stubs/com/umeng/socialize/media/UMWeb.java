// Stand-in for the Umeng share SDK's web link (com.umeng.socialize.media.UMWeb): holds the link, title and description.
package com.umeng.socialize.media;

public class UMWeb {
    private String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The thumbnail is dropped here; Umeng's UMWeb shares it with the link.
     */
    public void setThumb(UMImage thumb) {
    }
}
