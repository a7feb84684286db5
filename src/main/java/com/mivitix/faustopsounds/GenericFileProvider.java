package com.mivitix.faustopsounds;

import androidx.core.content.FileProvider;

/**
 * Adds no code of its own; all of its behavior comes from FileProvider.
 */
public final class GenericFileProvider extends FileProvider {}
