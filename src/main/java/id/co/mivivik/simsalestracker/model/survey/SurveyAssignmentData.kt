/*
 * Holds one survey assignment decoded from JSON, each hyphenated key mapped onto a property by
 * SerializedName, and passed between Android components as a Parcelable.
 */
package id.co.mivivik.simsalestracker.model.survey

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

/**
 * Only endDate lacks a default, so Kotlin callers must pass it; target alone defaults to null
 * rather than zero.
 */
@Parcelize
data class SurveyAssignmentData(
  @SerializedName("accomplishment")
  val accomplishment: Int = 0,
  @SerializedName("end-date")
  val endDate: DateTime?,
  @SerializedName("survey-assignment-id")
  val surveyAssignmentId: Int = 0,
  @SerializedName("survey-id")
  val surveyId: Int = 0,
  @SerializedName("target")
  val target: Int? = null,
  @SerializedName("title")
  val title: String = ""
) : Parcelable
