// Stand-in for the CSJ ad SDK: ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

/** A reason the user may give for disliking an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
