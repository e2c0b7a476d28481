package com.melmetix.serialization

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkResult
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * Extension Functions for convenient processing of network Responses.
 *
 * The converter has capability to convert data into a specified type @param [R],
 * the error body of an HTTP error is used as the message of the thrown exception
 *
 * @return Data of type [R]
 * @throws MelmeTixException if the provided type [R] is incompatible or Unknown error.
 * Example:
 * try{
 * val chatProfile: ChatProfile = networkResult.processResult()
 * }catch (e: MelmeTixException){
 *     // Handle error
 * }
 */

internal suspend inline fun <reified R> NetworkResult.processResult(): R {
    log(LogLevel.Debug) { "Process Result: $this" }
    // Parsing runs on Dispatchers.Default rather than the calling thread, and every failure leaves
    // this block as a thrown exception.
    return withContext(Dispatchers.Default) {
        log(LogLevel.Debug) { "Type: ${R::class} , network Result: ${this@processResult} " }
        when (this@processResult) {
            is NetworkResult.Success -> {
                // An empty body becomes "{}" so Gson builds an empty object instead of returning
                // null for R.
                val json = data.ifEmpty { "{}" }
                // When R is String, the raw body is returned unparsed, so a body that is not JSON
                // never reaches Gson.
                if (R::class == String::class) {
                    return@withContext json as R
                }
                // The anonymous TypeToken keeps R's full generic type, such as a List of a model,
                // which R::class.java would erase.
                return@withContext gson.fromJson(json, object : TypeToken<R>() {}.type)
            }
            is NetworkResult.Error -> {
                // Unknown and network failures rethrow their own exception; only an HTTP error is
                // wrapped, with its body as the message.
                val exception = when (this@processResult) {
                    is NetworkResult.Error.UnknownError -> this@processResult.exception
                    is NetworkResult.Error.NetworkError -> this@processResult.exception
                    is NetworkResult.Error.HttpError -> MelmeTixException(errorBody ?: "Some Error has Occurred")
                }
                throw exception
            }
            else -> {
                // Any result that is neither Success nor Error ends here.
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}

/**
 * Every failure, whatever its type, is rethrown as MelmeTixException so callers only need to catch
 * one type.
 */
fun Any.toJsonString(supportNull: Boolean = false): String {
    return try {
        log(LogLevel.Debug) { "toJson String :${this}" }
        // supportNull selects gsonWithNullSupport instead of gson.
        if (supportNull) {
            gsonWithNullSupport.toJson(this)
        } else {
            gson.toJson(this)
        }
    } catch (e: NullPointerException) {
        throw MelmeTixException(e)
    } catch (e: JsonParseException) {
        throw MelmeTixException(e)
    } catch (e: Exception) {
        throw MelmeTixException(e)
    }
}

/**
 *
 * Extension Functions for convenient network Response processing.
 *
 * The converter has capability to convert data into a specified type @param [R] and
 * error model [E] if needed
 *
 * @return Data of type [R]
 * @throws MelmeTixException if the provided type [R] is incompatible or Unknown error.
 * Example:
 * try{
 * val chatProfile: ChatProfile = networkResult.processResult()
 * }catch (e: MelmeTixException){
 *     // Handle error
 * }
 */

internal suspend inline fun <reified R, reified E> NetworkResult.processResultWithError(): R {
    return withContext(Dispatchers.Default) {
        log(LogLevel.Debug) { "Type: ${R::class} , network Result: ${this@processResultWithError} " }
        when (this@processResultWithError) {
            is NetworkResult.Success -> {
                // Same empty-body and String handling as processResult.
                val json = data.ifEmpty { "{}" }
                if (R::class == String::class) {
                    return@withContext json as R
                }
                return@withContext gson.fromJson(json, object : TypeToken<R>() {}.type)
            }
            is NetworkResult.Error -> {
                // On an HTTP error, when E is not String the error body is parsed as E and
                // wrapped; when E is String the raw body is used.
                val exception = when (this@processResultWithError) {
                    is NetworkResult.Error.UnknownError -> this@processResultWithError.exception
                    is NetworkResult.Error.NetworkError -> this@processResultWithError.exception
                    is NetworkResult.Error.HttpError -> if (E::class == String::class) MelmeTixException(
                        errorBody
                            ?: "Some Error has Occurred"
                    ) else MelmeTixException(
                        gson.fromJson(errorBody, E::class.java)
                    )
                }
                throw exception
            }
            else -> {
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}

/**
 *
 * Extension Functions for convenient network Response processing.
 *
 * The converter has capability to convert data into a specified type @param [R] and
 * error model [E] if needed
 *
 * @return Data of type [R]
 * @throws MelmeTixException if the provided type [R] is incompatible or Unknown error.
 * Example:
 * try{
 * val chatProfile: ChatProfile = networkResult.processResult()
 * }catch (e: MelmeTixException){
 *     // Handle error
 * }
 */

suspend inline fun <reified R, reified E> processResultWitCustomException(networkResult: NetworkResult): R {
    return withContext(Dispatchers.Default) {
        log(LogLevel.Debug) { "Type: ${R::class} , network Result: $networkResult " }
        when (networkResult) {
            is NetworkResult.Success -> {
                // Same empty-body and String handling as processResult, but the result is passed
                // in rather than being the receiver.
                val json = networkResult.data.ifEmpty { "{}" }
                if (R::class == String::class) {
                    return@withContext json as R
                }
                return@withContext gson.fromJson(json, object : TypeToken<R>() {}.type)
            }
            is NetworkResult.Error -> {
                val exception = when (networkResult) {
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.HttpError -> if (E::class == String::class) MelmeTixException(
                        networkResult.errorBody
                            ?: "Some Error has Occurred"
                    ) else MelmeTixException(
                        gson.fromJson(networkResult.errorBody, E::class.java)
                    )
                }
                throw exception
            }
            else -> {
                throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
