// Stand-in for the ShareSDK class cn.sharesdk.framework.Platform (a share target such as Wechat).
// Plain stand-in (share is not rebuilt): share() reports to the listener, on the caller's thread,
// that the platform's client app is not installed; nothing is sent.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
        }
    }

    /** What to share. The platforms' own ShareParams classes extend it. */
    public static class ShareParams {
        public String title;
        public String text;
        public int shareType;
        public String url;
        public String imageUrl;
        public String titleUrl;
        public String comment;
        public String site;
        public String siteUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
