// Stand-in for a class of the Vungle ad SDK, which is not rebuilt here: only what the bridge names.
package com.vungle.ads.internal.model;

public class b_2 {
    private final c_2 adUnit;

    public b_2(c_2 adUnit) {
        this.adUnit = adUnit;
    }

    public c_2 adUnit() {
        return adUnit;
    }

    public static class c_2 {
        private final String campaign;
        private final g_2 templateSettings;

        public c_2(String campaign, g_2 templateSettings) {
            this.campaign = campaign;
            this.templateSettings = templateSettings;
        }

        public String getCampaign() {
            return campaign;
        }

        public g_2 getTemplateSettings() {
            return templateSettings;
        }
    }

    public static class d_2 {
        private final String url;

        public d_2(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class g_2 {
    }
}
