/*
 * Converts a resource handle of type Z into one of type R, guided by options.
 */
package app.transcode;

import app.engine.ResourceHandle;

import app.options.TranscodeOptions;

public interface ResourceTranscoder<Z, R> {
    ResourceHandle<R> transcode(ResourceHandle<Z> resource, TranscodeOptions options);
}
