/*
 * Checked-style error for an unsupported survey question type; carries no message.
 */
package com.lanrono.blinkandroid.cvo.core

class InvalidSurveyQuestionTypeException : Exception()
