/*
 * Records per-key usage for one profile: when a key was last seen, as System.currentTimeMillis,
 * and how many times it has been counted. Changes stay in memory until save writes the whole
 * object under its name. Both getters return null for a key that was never recorded.
 */
package com.obmebex.flashcard.card2;

import java.util.Hashtable;

import lib.common.app.PersistentStorage;

/**
 * Information about how the current user uses the app.
 * 
 */
public class UserProfile {

    /**
     * Name that the profile is saved under.
     */
    private String name;

    private Hashtable<String, Integer> intValues;

    private Hashtable<String, Long> lastSeen;

    private Hashtable<String, Integer> counts;

    public UserProfile(String name) {
        this.name = name;
        this.intValues = new Hashtable<String, Integer>();
        this.lastSeen = new Hashtable<String, Long>();
        this.counts = new Hashtable<String, Integer>();
    }

    public void markSeen(String key) {
        lastSeen.put(key, System.currentTimeMillis());
    }

    public Long getLastSeen(String key) {
        return lastSeen.get(key);
    }

    public void incrementCount(String key) {
        // The first call for a key stores 1, and each later call adds one: 1, 2, 3.
        int count = counts.containsKey(key) ? counts.get(key) + 1 : 1;
        counts.put(key, count);
    }

    public Integer getCount(String key) {
        return counts.get(key);
    }

    /**
     * Saves the profile to long-term storage.
     */
    public void save() {
        // A profile with a null name is never written.
        if (name != null) {
            PersistentStorage.save(name, this);
        }
    }
}
