package uk.obdadex.autograding.utils

/**
 * The outcome of one upload or metadata send.
 */
class DataSendResult(val sendStatus: SendStatus)
