package com.mivitix.faustopsounds;

import a.i.e.b_2;

/**
 * Adds no code of its own; all of its behavior comes from b_2.
 */
public final class GenericFileProvider extends b_2 {}
