package net;

// The handler that a JsonRequest is given; its callers use no member of it.
public interface ConnHandler {
}
