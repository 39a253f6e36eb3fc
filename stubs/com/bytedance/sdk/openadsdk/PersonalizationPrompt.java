// Stand-in for the CSJ ad SDK: ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

/** The line that leads to the personalised-ads setting. */
public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
