package com.dalvilin.store.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen to open after login, with its string extras.
 */
public class JumpInfo implements Serializable {
    private Class<?> jumpClass;
    private HashMap<String, String> extraMap = new HashMap<>();

    public Class<?> getJumpClass() {
        return jumpClass;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }
}
