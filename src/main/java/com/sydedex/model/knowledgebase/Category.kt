package com.sydedex.model.knowledgebase

/**
 * A FAQ category, as the knowledge base lists them; nothing reads one yet.
 */
class Category
