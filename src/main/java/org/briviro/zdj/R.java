package org.briviro.zdj;

public final class R {
}
