package remotemessage

/**
 * What the button of a remote message does: open the Play Store page, only close the message, or
 * open the premium screen.
 */
enum class RemoteMessageAction { UPDATE, INFO, VIEW_PREMIUM }
