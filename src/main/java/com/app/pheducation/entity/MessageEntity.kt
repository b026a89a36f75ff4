/*
 * Empty class with no fields or members.
 */
package com.app.pheducation.entity

class MessageEntity
