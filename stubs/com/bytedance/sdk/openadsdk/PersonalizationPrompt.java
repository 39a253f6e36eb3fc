// A plain stand-in for the CSJ ad SDK (ad services are not rebuilt): only what this app calls.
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
