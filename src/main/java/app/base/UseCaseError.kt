package app.base

import errors.RefreshTokenError

/** Why a token-bound use case could not run: the stored token is missing or could not be refreshed. */
data class UseCaseError(val tokenError: RefreshTokenError)
