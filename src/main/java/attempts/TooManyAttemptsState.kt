package attempts

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import common.AttemptsInfo

/** What the too-many-attempts dialog shows; the binding follows changes of its attempts info. */
class TooManyAttemptsState(attemptsInfo: AttemptsInfo) : BaseObservable() {
    @get:Bindable
    var attemptsInfo: AttemptsInfo = attemptsInfo
        set(value) {
            field = value
            notifyPropertyChanged(95)
        }
}
