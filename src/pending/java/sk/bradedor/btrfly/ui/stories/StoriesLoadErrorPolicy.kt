package sk.bradedor.btrfly.ui.stories

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

// Keeps retrying failed loads practically without limit.
internal class StoriesLoadErrorPolicy : DefaultLoadErrorHandlingPolicy(9999)
