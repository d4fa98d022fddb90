// Stand-in for JiGuang JVerification: one agreement link shown on the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;
    private final String title;

    public PrivacyBean(String name, String url, String separator, String title) {
        this.name = name;
        this.url = url;
        this.separator = separator;
        this.title = title;
    }
}
