/*
 * Reduces ShadowLog's entries for one tag to their message texts, in the order they were logged,
 * so tests can compare them with a list or search them.
 */
package net.mibelix.guns.backpack;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The messages logged under a tag during the test: the stand-ins log each call that the app makes. */
final class Logs {

    static List<String> of(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
