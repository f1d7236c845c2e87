/*
 * List entry holding only the title text for a section header row.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.model

data class TaskHeader(val title: String): OperationTask
