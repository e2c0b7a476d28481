package com.torsano.data.clips.ports

/**
 * The clips' stored preferences (the user's followed categories), as handed to ClipRepositoryImpl;
 * implemented by data.clips.ClipsRepository.
 */
interface ClipsPort
