package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class Lists {

    // The first list's items, then those of the second that the first lacks.
    static <E> List<E> merge(List<E> first, List<E> second) {
        // Repeats inside the first list stay; a repeat inside the second is added once.
        List<E> merged = new ArrayList<>(first);
        for (E item : second) {
            if (!merged.contains(item)) {
                merged.add(item);
            }
        }
        return merged;
    }
}
