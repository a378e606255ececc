/*
 * One-argument callback chosen by kind. Kind 0 merges new ConfigOptions into the state flow of the
 * photo configuration view model. It takes the aspect ratio from the view model when one is set,
 * and otherwise from the options' default. Any other kind hands the captured Callable and the
 * connection argument to CoroutinesRoom.
 */
package app.photos;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.SQLiteConnection;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.photos.model.AspectRatio;
import photoconfig.ConfigOptions;
import photoconfig.ConfigUiState;

public final class RoomCallableRunner implements Function1 {
    public final int kind;
    public final Object target;

    public RoomCallableRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
      }

      @Override
      public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                {
                    PhotoWidgetConfigureViewModel viewModel = (PhotoWidgetConfigureViewModel) this.target;
                    ConfigOptions options = (ConfigOptions) p0;
                    MutableStateFlow stateFlow = viewModel.state;
                    Object current;
                    ConfigUiState state;
                    AspectRatio ratio;
                    // Retry until the state is swapped without a concurrent change
                    do {
                        Object value;
                        // Each pass rereads both the current value and the ratio. A retry after a
                        // concurrent update therefore merges the options into the newer state
                        // instead of overwriting it.
                        current = value = stateFlow.getValue();
                        state = (ConfigUiState) value;
                        ratio = (AspectRatio) viewModel.aspectRatioState.getValue(viewModel, PhotoWidgetConfigureViewModel.delegatedProperties[3]);
                        // A ratio held by the view model takes priority; defaultAspectRatio from
                        // the options applies only when that ratio is null.
                        if (ratio == null) {
                            ratio = options.defaultAspectRatio;
                        }
                    } while (!stateFlow.compareAndSet(current,
                            ConfigUiState.copy$default(state,
                            ConfigOptions.copy$default(options, null, null, null, false, null, ratio, null, 0.0f, null, false, 65471),
                            kotlin.collections.CollectionsKt.firstOrNull(options.selectedFolders), options.sizes, null, null, null, 56)));
                    // The stored state carries the first selected folder, or null when
                    // options.selectedFolders is empty, plus options.sizes alongside the updated
                    // options.
                    return Unit.INSTANCE;
                }
            default:
                return ((CoroutinesRoom.Companion) null).a((Callable) this.target, (SQLiteConnection) p0);
        }
    }
}
