package com.beldelin.stub;

import java.util.HashMap;

/**
 * Stand-in, not a test: the base of the SDK stand-ins' data beans; each setter keeps its value
 * under the property's name.
 */
public class Bean extends HashMap<String, Object> {
}
