package sk.bradedor.btrfly.ui.subscriptions.fragments

// the fragment initialization parameters
const val ARG_PARAMS = "params"
