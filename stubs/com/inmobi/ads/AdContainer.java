// Stand-in for a class of the InMobi ad SDK, which is not rebuilt here: only what the bridge names.
package com.inmobi.ads;

public class AdContainer {
    private final Object dataModel;

    public AdContainer(Object dataModel) {
        this.dataModel = dataModel;
    }

    public Object getDataModel() {
        return dataModel;
    }

    public static class RenderingProperties {

        public enum PlacementType {
            PLACEMENT_TYPE_INLINE,
            PLACEMENT_TYPE_FULLSCREEN
        }
    }

    public static class EventType {
    }
}
