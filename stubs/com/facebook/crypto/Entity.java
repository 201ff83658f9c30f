/*
 * Stand-in for Conceal's Entity (the library's native part does not load on the JVM): the name
 * that binds a ciphertext to what it protects.
 */
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    public byte[] getBytes() {
        return name.getBytes(StandardCharsets.UTF_16);
    }
}
