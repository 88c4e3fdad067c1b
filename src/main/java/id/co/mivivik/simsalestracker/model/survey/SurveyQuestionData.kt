/*
 * Parcelable survey question text with an answered flag that defaults to false.
 */
package id.co.mivivik.simsalestracker.model.survey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyQuestionData(val question: String, val answered: Boolean = false): Parcelable
