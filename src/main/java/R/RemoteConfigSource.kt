/*
 * Abstraction for loading remote config, implemented by RemoteConfigRepository.
 */
package R

interface RemoteConfigSource {
    suspend fun fetchConfig(): RemoteConfigData
}
