/*
 * Calls requestPinWidget with this activity, the photos widget receiver class and the
 * configuration activity class, passing null as the last argument.
 */
package app.photos

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetReceiver
import app.widget.requestPinWidget

class RequestPinCoroutine(val activity: PhotosWidgetConfigActivity) {
	suspend fun run() {
		val receiver = PhotosWidgetReceiver::class.java
		val config = PhotosWidgetConfigActivity::class.java
		
		requestPinWidget(activity, receiver, config, null)
	}
}
