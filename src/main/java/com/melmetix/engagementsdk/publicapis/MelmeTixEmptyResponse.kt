package com.melmetix.engagementsdk.publicapis

/**
 * Result of a call whose success carries no data (deletes, flags): an empty body parses to it.
 */
class MelmeTixEmptyResponse
